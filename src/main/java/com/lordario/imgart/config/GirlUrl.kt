/*
 * Declares an empty singleton object that has no members.
 */
package com.lordario.imgart.config

object GirlUrl
{
}
