package core.common.view;

/**
 * Screens that show the elapsed time of an offer countdown.
 */
public interface UpdateElTimeView {
    /**
     * The elapsed time arrives as display text, not as a number.
     */
    void updateElTimeView(String time);
}
