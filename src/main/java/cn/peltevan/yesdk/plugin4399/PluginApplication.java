/*
 * Reports a fixed version string for this plugin through getVersion.
 */
package cn.peltevan.yesdk.plugin4399;

import cn.peltevan.yesdk.controllers.base.YeSDKApplicationInterface;

public class PluginApplication extends YeSDKApplicationInterface
{
  @Override
  public String getVersion()
  {
    return "V2.12.1.5";
  }
}
