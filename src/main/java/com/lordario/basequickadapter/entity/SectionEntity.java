/*
 * Holds one list entry that is either a header, with an optional title string, or a content entry
 * carrying a payload of type T. Each constructor sets the flag and leaves the unused side null.
 */
package com.lordario.basequickadapter.entity;

import java.io.Serializable;

public class SectionEntity<T> implements Serializable{
    public boolean isHeader;
    public String header;
    public T t;

    /**
     * Leaves every field at its Java default: isHeader false, header and t null.
     */
    public SectionEntity() {

    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        t = null;
    }

    public SectionEntity(boolean isHeader) {
        this.isHeader = isHeader;
        header = null;
        t = null;
    }
}
