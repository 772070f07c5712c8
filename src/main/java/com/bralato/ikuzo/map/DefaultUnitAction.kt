/*
 * A shared no-argument callback that does nothing when invoked.
 */
package com.bralato.ikuzo.map

object DefaultUnitAction : Function0<Unit> {
    override fun invoke() {
        // do nothing
    }
}
