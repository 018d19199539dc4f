/*
 * Holds one stored login row: an id, the login name, the password, and a remember-me flag.
 * MainActivity treats a flag of 1 as remembered.
 */
package com.renlalia;

public class LoginFormItem {
    private int id;
    private String username;
    private String password;
    private int rememberme;

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getRememberme() {
        return rememberme;
    }

    public void setRememberme(int rememberme) {
        this.rememberme = rememberme;
    }
}
