// Stand-in for the shop app's MVP library: base of the interactors that talk to the server.
package com.weltetia.cleanmvp.presenter;

public abstract class BaseInteractor {

    public abstract void cancleIO();

    public abstract void clearState(int eventID);
}
