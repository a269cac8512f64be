package com.ixsara.besthouse.bean;

/**
 * The answer of index.php/api/myUser/auth: the user a WeChat/QQ open id is bound to.
 */
public class AuthBean {
    private int user_id;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
