/*
 * Stand-in for the 4399 operate SDK's signed-in user: a local guest with uid, name and state.
 */
package cn.m4399.operate;

public class User {

    private final String uid;
    private final String name;
    private final String state;

    User(String uid, String name, String state) {
        this.uid = uid;
        this.name = name;
        this.state = state;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getState() {
        return state;
    }

    @Override
    public String toString() {
        return "User{uid=" + uid + ", name=" + name + "}";
    }
}
