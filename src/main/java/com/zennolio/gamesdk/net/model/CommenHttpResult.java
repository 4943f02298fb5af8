/*
 * Reply model that carries only a session id, exposed read-only.
 */
package com.zennolio.gamesdk.net.model;

public class CommenHttpResult extends BaseData {
    private String sessionid;

    public String getSessionid() {
        return sessionid;
    }
}
