// Stand-in for Huawei Mobile Services (HMS) players: not on any registry here, and it needs Huawei's servers.
// Nobody is signed in unless a test sets player; a test also sets the extra info or its failure code.
package com.huawei.hms.jos.games;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.huawei.hms.support.api.client.Status;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class PlayersClient {
    public static final int NOT_SIGNED_IN = 7018;
    public static final int UNKNOWN_TRANSACTION = 7023;

    /** The signed-in player; null (the default): nobody. */
    public static Player player;
    /** The answer to an extra info query, unless extraInfoFailure is set. */
    public static PlayerExtraInfo extraInfo;
    /** A failure code for extra info queries, such as 7022; 0: none. */
    public static int extraInfoFailure;

    private static final Set<String> openTransactions = new HashSet<String>();

    public Task<Player> getGamePlayer() {
        return player == null ? PlayersClient.<Player>failed(NOT_SIGNED_IN) : Task.forResult(player);
    }

    /** GAMEBEGIN opens a transaction and answers its id; GAMEEND closes the one it is given. */
    public Task<String> submitPlayerEvent(String id, String eventType) {
        if (player == null) {
            return failed(NOT_SIGNED_IN);
        }
        String transactionId = id;
        if ("GAMEBEGIN".equals(eventType)) {
            transactionId = UUID.randomUUID().toString();
            openTransactions.add(transactionId);
        } else if (!openTransactions.remove(id)) {
            return failed(UNKNOWN_TRANSACTION);
        }
        return Task.forResult("{\"transactionId\":\"" + transactionId + "\"}");
    }

    /** Null asks without a transaction; otherwise the transaction must be open. */
    public Task<PlayerExtraInfo> getPlayerExtraInfo(String transactionId) {
        if (player == null) {
            return failed(NOT_SIGNED_IN);
        }
        if (transactionId != null && !openTransactions.contains(transactionId)) {
            return failed(UNKNOWN_TRANSACTION);
        }
        if (extraInfoFailure != 0) {
            return failed(extraInfoFailure);
        }
        return Task.forResult(extraInfo);
    }

    private static <T> Task<T> failed(int code) {
        return Task.forException(new ApiException(new Status(code)));
    }
}
