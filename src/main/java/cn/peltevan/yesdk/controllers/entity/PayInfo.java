/*
 * Mutable order record that travels from the game through YeSDK.pay to the plugin and back into
 * callbacks. The game sets product id, order id and notify URL; pay() adds name, price and SDK
 * order id; PaySuccess sets the paid flag.
 */
package cn.peltevan.yesdk.controllers.entity;

public class PayInfo {

    private String productId;
    private String productName;
    /**
     * Zero until pay() copies it from the product settings.
     */
    private float productPrice;
    private String gameOrderId;
    private String gameNotifyUrl;
    private String yesdkOrderId;
    /**
     * False until PaySuccess sets it. orderCheck answers success only when this is true.
     */
    private boolean paid;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public float getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(float productPrice) {
        this.productPrice = productPrice;
    }

    public String getGameOrderId() {
        return gameOrderId;
    }

    public void setGameOrderId(String gameOrderId) {
        this.gameOrderId = gameOrderId;
    }

    public String getGameNotifyUrl() {
        return gameNotifyUrl;
    }

    public void setGameNotifyUrl(String gameNotifyUrl) {
        this.gameNotifyUrl = gameNotifyUrl;
    }

    public String getYesdkOrderId() {
        return yesdkOrderId;
    }

    public void setYesdkOrderId(String yesdkOrderId) {
        this.yesdkOrderId = yesdkOrderId;
    }

    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }
}
