/*
 * Each ioToMain call builds a fresh IoMainScheduler transformer.
 */
package com.galmetra.lib.base.rx.scheduler

object SchedulerUtils {

    /**
     * Work on the io pool, results on the main thread.
     */
    fun <T> ioToMain(): IoMainScheduler<T> = IoMainScheduler()
}
