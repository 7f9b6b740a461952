/*
 * Declares an empty public class with no fields or methods.
 */
package com.lordario.imgart;

public class DataBindingTriggerClass {

}
