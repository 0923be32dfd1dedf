package core.seeu.app.main.match.common.config;

import app.call.manager.CallStatus;

/**
 * The match settings the match page loaded into CallStatus (match time, price per match, free
 * matches left), and the state of the match screens. Being in the matched video call counts as
 * being in a call for the call logic.
 */
public class MatchConfig {

    public static MatchConfig instance;

    public boolean matching;
    public boolean inMatchSuccess;

    /**
     * Created on first use; synchronized so two threads never each build one.
     */
    public static synchronized MatchConfig getInstance() {
        if (instance == null) {
            instance = new MatchConfig();
        }
        return instance;
    }

    /**
     * Read from CallStatus on every call; nothing is cached here.
     */
    public int getMatchTime() {
        return CallStatus.getInstance().getMatchTime();
    }

    public int getMatchCost() {
        return CallStatus.getInstance().getMatchLimit();
    }

    public int getRemainingMatchCount() {
        return CallStatus.getInstance().getType();
    }

    public void setMatching(boolean matching) {
        this.matching = matching;
    }

    public void setInMatchSuccess(boolean inMatchSuccess) {
        this.inMatchSuccess = inMatchSuccess;
    }

    /**
     * Written through to CallStatus, where the call logic reads whether a call is on.
     */
    public void setInVideoCall(boolean inVideoCall) {
        CallStatus.getInstance().setInCall(inVideoCall);
    }
}
