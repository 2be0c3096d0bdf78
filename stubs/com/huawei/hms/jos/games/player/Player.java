// Stand-in for Huawei Mobile Services (HMS) players: not on any registry here, and it needs Huawei's servers.
package com.huawei.hms.jos.games.player;

/**
 * Holds the nine values a test passes to its constructor, unchecked, whereas the library's player
 * and its signatures come from Huawei's servers.
 */
public class Player {
    private final String playerId;
    private final String openId;
    private final String unionId;
    private final String displayName;
    private final int level;
    private final String accessToken;
    private final String signTs;
    private final String playerSign;
    private final String openIdSign;

    public Player(String playerId, String openId, String unionId, String displayName, int level,
                  String accessToken, String signTs, String playerSign, String openIdSign) {
        this.playerId = playerId;
        this.openId = openId;
        this.unionId = unionId;
        this.displayName = displayName;
        this.level = level;
        this.accessToken = accessToken;
        this.signTs = signTs;
        this.playerSign = playerSign;
        this.openIdSign = openIdSign;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getLevel() {
        return level;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getSignTs() {
        return signTs;
    }

    public String getPlayerSign() {
        return playerSign;
    }

    public String getOpenIdSign() {
        return openIdSign;
    }
}
