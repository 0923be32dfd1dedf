/*
 * Contract for loading which platform accounts are bound and binding one.
 */
package app.account.bind.contract;

import app.lifecycle.Presenter;

public interface AccountBindPresenter extends Presenter {
    public void fetchAccountInfo();

    public void bindAccount(String platformType,String value);
}
