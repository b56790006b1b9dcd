/*
 * Holds the fields of a logged-in user, plus a list with one string map per vehicle. It is
 * Serializable, so it can travel in an Intent or a Bundle. Serializing it also writes the vehicle
 * list, so that list and its maps must be Serializable types such as ArrayList and HashMap.
 */
package com.zenranex.mdp.cars.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 登录用户
 */
public class User implements Serializable {
    private String status;
    private String userid;
    private String username;
    private String nickname;
    private String thumb;
    private int message_nums;
    // 车辆集合：type, car_letter, car_num, car_thumb, car_default
    private List<Map<String, String>> list;

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setMessage_nums(int message_nums) {
        this.message_nums = message_nums;
    }

    public List<Map<String, String>> getList() {
        return list;
    }

    public void setList(List<Map<String, String>> list) {
        this.list = list;
    }
}
