// Stand-in for the shop app's MVP library: base of the interactors' request state.
package com.weltetia.cleanmvp.engine;

public abstract class BaseState {
}
