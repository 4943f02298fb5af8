/*
 * Supplies the game's key-value params. ReportBus puts them first in every form it sends, so its
 * own fields and extra params override any matching key.
 */
package com.zennolio.reportbus;

import java.util.Map;

/** The game's parameters, sent with every event and heartbeat. */
public interface IGameParam {
    Map<String, String> getGameParams();
}
