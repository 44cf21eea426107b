package com.syvazo.module_home.bean;

/**
 * One home of the logged-in account: its id, name and the user's level in it.
 */
public class Home {

    private String homeID;

    private String homeName;

    private int level;

    public Home(String homeID, String homeName) {
        this.homeID = homeID;
        this.homeName = homeName;
    }

    public String getHomeID() {
        return homeID;
    }

    public String getHomeName() {
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
