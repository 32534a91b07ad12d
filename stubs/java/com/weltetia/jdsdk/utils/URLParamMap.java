// Stand-in for the shop app's link parameters.
package com.weltetia.jdsdk.utils;

import java.util.HashMap;

public class URLParamMap extends HashMap<String, String> {
}
