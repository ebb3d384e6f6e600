/*
 * Simulates uploading UV exposure records: each submission waits on the IO dispatcher, builds a
 * receipt ID, marks the record synced in UvQuotaRepository and returns the receipt, while batch
 * sync submits pending records one by one.
 */
package com.calsano.outdoorsec.ui.quota

import java.util.Locale
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

object MockUvLogSyncRepository {
    data class SyncReceipt(
        val recordId: String,
        val receiptId: String,
        val syncTimestamp: Long
    )

    /** 模拟网络请求提交曝光日志 */
    suspend fun submitExposure(record: UvQuotaEngine.UvExposureRecord): SyncReceipt = withContext(Dispatchers.IO) {
        delay(480) // 模拟网络延迟
        /**
         * Strips hyphens and keeps at most eight characters, padding with '0', so this segment
         * always has eight characters.
         */
        val shortDate = record.dateKey.replace("-", "").take(8).padEnd(8, '0')
        /**
         * The suffix is four uppercase hex characters from a random UUID.
         */
        val receiptId = "UVQ-$shortDate-${UUID.randomUUID().toString().replace("-", "").take(4).uppercase(Locale.US)}"
        val syncTimestamp = System.currentTimeMillis()
        
        UvQuotaRepository.markRecordSynced(record.id, receiptId, syncTimestamp)
        
        SyncReceipt(record.id, receiptId, syncTimestamp)
    }

    /** 逐条提交所有待同步记录，返回最后一条回执（无待同步记录时为 null） */
    suspend fun syncPendingRecords(): SyncReceipt? {
        val pending = UvQuotaRepository.getAllRecords().filter { it.syncState == UvQuotaEngine.SyncState.PENDING }
        var lastReceipt: SyncReceipt? = null
        // Submissions run in sequence, each waiting about 480 ms; a thrown exception stops the
        // remaining records.
        pending.forEach { 
            lastReceipt = submitExposure(it)
        }
        return lastReceipt
    }
}
