// Stand-in for the shop app's analytics source of a page.
package com.weltetia.common.entity;

public class SourceEntity {

    public final String sourceType;
    public final String sourceValue;

    public SourceEntity(String sourceType, String sourceValue) {
        this.sourceType = sourceType;
        this.sourceValue = sourceValue;
    }
}
