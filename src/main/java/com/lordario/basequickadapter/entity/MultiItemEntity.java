/*
 * Lets a list element report its integer item type to callers.
 */
package com.lordario.basequickadapter.entity;

public interface MultiItemEntity {
    int getItemType();
}
