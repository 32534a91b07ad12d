// Stand-in for the shop app's sign-in: the user counts as signed in.
package com.weltetia.common.login;

public class LoginUserBase {

    public static boolean hasLogin() {
        return true;
    }
}
