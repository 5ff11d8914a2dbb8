/*
 * Wraps a single int stored as gameResid, set by the constructor and replaceable through the
 * setter with no range check.
 */
package cn.beldaren.watch.sdk.entitiy;

public class GameListEntity {
    private int gameResid;

    public GameListEntity(int gameResid) {
        this.gameResid = gameResid;
    }

    public int getGameResid() {
        return gameResid;
    }

    public void setGameResid(int gameResid) {
        this.gameResid = gameResid;
    }
}
