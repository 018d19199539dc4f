/*
 * Mutable record for one settings entry: an id, a language name and integer keyboard-status and
 * status codes, stored as given with no checks, so unset ints read 0 and the language null.
 */
package com.renlalia;

public class OfflineSettingItem {
    private int id;
    private String language;
    private int keyboardstatus;
    private int status;

    public void setId(int id) {
        this.id = id;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public int getKeyboardstatus() {
        return keyboardstatus;
    }

    public void setKeyboardstatus(int keyboardstatus) {
        this.keyboardstatus = keyboardstatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
