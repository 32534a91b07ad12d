// Stand-in for the shop app's image loader: a picture did not load. Nothing here reads a reason, so
// it carries none.
package com.weltetia.app.util.image.assist;

public class JDFailReason {
}
