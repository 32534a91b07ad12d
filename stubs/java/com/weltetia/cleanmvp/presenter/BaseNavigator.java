// Stand-in for the shop app's MVP library: a screen's navigator (the plug-in's screens have none).
package com.weltetia.cleanmvp.presenter;

public interface BaseNavigator {
}
