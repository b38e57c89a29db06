/*
 * Receives notices that a MergedPeriod is prepared or wants more loading.
 */
package unnamed;

public interface PeriodCallback {
    void onPrepared(MergedPeriod period);

    void onContinueLoadingRequested(MergedPeriod period);
}
