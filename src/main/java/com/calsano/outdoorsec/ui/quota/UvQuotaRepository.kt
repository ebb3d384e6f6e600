/*
 * Stores a UV exposure quota contract and a list of exposure records in MMKV, and answers daily,
 * 7-day, monthly and streak queries by handing the stored records to UvQuotaEngine. The contract
 * is spread over several MMKV keys, plus the skin tone in UserPrefs, and values are clamped into
 * range on both write and read. Each record change follows the same cycle: getAllRecords parses
 * the whole JSON array, the list is edited in memory, and writeAllRecords writes the full array
 * back. Records are kept newest first and capped at MAX_RECORDS.
 */
package com.calsano.outdoorsec.ui.quota

import com.calsano.outdoorsec.ui.profile.UserPrefs
import com.calsano.outdoorsec.util.MMKVStore
import java.util.Calendar
import java.util.Locale
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

/**
 * 日照配额 · 全局单例 Repository
 *
 * 负责配额契约与曝光记录的 MMKV 持久化，并基于 UvQuotaEngine 提供
 * 「今日 MED 消耗」「7 日柱」「月历状态」「连续达标天数」等查询聚合。
 */
object UvQuotaRepository {

    /**
     * All records live under this one key as a single JSON array string, not one key per record.
     */
    private const val KEY_RECORDS = "uv_quota_exposure_records"
    private const val KEY_CUSTOM_QUOTA = "uv_quota_custom_med"
    private const val KEY_TARGET_STREAK = "uv_quota_target_streak"
    private const val KEY_DEFAULT_PROTECTION = "uv_quota_default_protection"
    private const val KEY_PHOTOSENSITIVITY = "uv_quota_photosensitivity"
    private const val KEY_MEDICATION_INDEX = "uv_quota_medication_index"

    /**
     * Once the list grows past this count, the oldest entries are dropped on insert.
     */
    private const val MAX_RECORDS = 200

    // ----------------------------------------------------------------
    // 配额契约读写（自动同步 UserPrefs.skinTone）
    // ----------------------------------------------------------------

    fun getContract(): UvQuotaEngine.QuotaContract {
        val skinKey = UserPrefs.skinTone
        val type = UvQuotaEngine.SkinType.fromKey(skinKey)
        // The default of -1 and any stored value at or below 0.5 both mean no custom quota. For
        // example, a stored 0.3 reads as null and 1.5 reads as 1.5.
        val customMed = MMKVStore.getFloat(KEY_CUSTOM_QUOTA, -1f).let { if (it > 0.5f) it.toDouble() else null }
        // A missing value reads as 7, and out-of-range values are clamped, so a stored 45 reads as
        // 30 and 1 reads as 3.
        val streak = MMKVStore.getInt(KEY_TARGET_STREAK, 7).coerceIn(3, 30)
        val protection = UvQuotaEngine.ProtectionMethod.fromKey(
            MMKVStore.getString(KEY_DEFAULT_PROTECTION, UvQuotaEngine.ProtectionMethod.SPF50.key)
        )
        val photosens = UvQuotaEngine.PhotosensitivityState.fromKey(
            MMKVStore.getString(KEY_PHOTOSENSITIVITY, UvQuotaEngine.PhotosensitivityState.NORMAL.key)
        )
        return UvQuotaEngine.QuotaContract(
            skinType = type,
            customQuotaMed = customMed,
            targetStreakDays = streak,
            defaultProtection = protection,
            photosensitivity = photosens
        )
    }

    fun saveContract(contract: UvQuotaEngine.QuotaContract) {
        // Skin type is written to UserPrefs instead of an MMKV key, so the profile setting and
        // getContract always read the same value.
        UserPrefs.skinTone = contract.skinType.key
        // A null custom quota removes the key, so getContract falls back to its -1 default and
        // returns null.
        contract.customQuotaMed?.let { MMKVStore.putFloat(KEY_CUSTOM_QUOTA, it.toFloat()) }
            ?: MMKVStore.remove(KEY_CUSTOM_QUOTA)
        MMKVStore.putInt(KEY_TARGET_STREAK, contract.targetStreakDays.coerceIn(3, 30))
        MMKVStore.putString(KEY_DEFAULT_PROTECTION, contract.defaultProtection.key)
        MMKVStore.putString(KEY_PHOTOSENSITIVITY, contract.photosensitivity.key)
    }

    /**
     * 光过敏药物筛查联动。
     * 用药档位（0..3）> 0 时切换为药物性光敏；改为 0 时仅把药物性光敏降回 NORMAL，其余状态保留。
     */
    fun getMedicationIndex(): Int = MMKVStore.getInt(KEY_MEDICATION_INDEX, 0).coerceIn(0, 3)

    /**
     * Saves the clamped medication level first, then derives the photosensitivity state from it.
     * Level 2 sets PHOTOSENSITIVE_MED. Level 0 turns a stored PHOTOSENSITIVE_MED into NORMAL and
     * leaves any other stored state unchanged. Input -5 is clamped to 0.
     */
    fun setPhotosensitivityFromMedication(medIndex: Int) {
        val coerced = medIndex.coerceIn(0, 3)
        MMKVStore.putInt(KEY_MEDICATION_INDEX, coerced)
        // 用药 → PHOTOSENSITIVE_MED；停药 → 若当前为 PHOTOSENSITIVE_MED 则降回 NORMAL，否则保留原状态。
        val state = if (coerced > 0) {
            UvQuotaEngine.PhotosensitivityState.PHOTOSENSITIVE_MED
        } else {
            UvQuotaEngine.PhotosensitivityState.fromKey(
                MMKVStore.getString(KEY_PHOTOSENSITIVITY, UvQuotaEngine.PhotosensitivityState.NORMAL.key)
            ).let {
                if (it == UvQuotaEngine.PhotosensitivityState.PHOTOSENSITIVE_MED) {
                    UvQuotaEngine.PhotosensitivityState.NORMAL
                } else it
            }
        }
        MMKVStore.putString(KEY_PHOTOSENSITIVITY, state.key)
    }

    // ----------------------------------------------------------------
    // 曝光记录 CRUD
    // ----------------------------------------------------------------

    /**
     * 新增一条曝光记录。
     * 调用方仅需传「业务语义」参数，MED 由 UvQuotaEngine.calculateExposureMed 计算，
     * 不接受调用方自行覆写 medConsumed。
     */
    fun addExposureRecord(
        durationMinutes: Int,
        uvIndex: Int,
        protection: UvQuotaEngine.ProtectionMethod,
        photosensitivity: UvQuotaEngine.PhotosensitivityState,
        note: String = "日常户外暴露",
        dateKey: String = UvQuotaEngine.todayDateKey(),
        nowMillis: Long = System.currentTimeMillis()
    ): UvQuotaEngine.UvExposureRecord {
        // MED is computed from the arguments as passed. The stored duration and UV index are
        // clamped afterwards, so 500 minutes is stored as 360 and UV 0 as 1.
        val med = UvQuotaEngine.calculateExposureMed(
            durationMinutes = durationMinutes,
            uvIndex = uvIndex,
            protection = protection,
            photosensitivity = photosensitivity
        )
        val id = UUID.randomUUID().toString()
        val newRecord = UvQuotaEngine.UvExposureRecord(
            id = id,
            dateKey = dateKey,
            timestamp = nowMillis,
            durationMinutes = durationMinutes.coerceIn(1, 360),
            uvIndex = uvIndex.coerceIn(1, 12),
            protection = protection,
            photosensitivity = photosensitivity,
            medConsumed = med,
            note = note,
            syncState = UvQuotaEngine.SyncState.PENDING
        )
        // Inserting at index 0 keeps the list newest first, which the trim below depends on. With
        // 200 stored records, adding one gives 201, and subList(200, 201) removes only the oldest.
        val current = getAllRecords().toMutableList()
        current.add(0, newRecord) // 最新在前
        // 容量上限：只保留最近 200 条
        if (current.size > MAX_RECORDS) {
            current.subList(MAX_RECORDS, current.size).clear()
        }
        writeAllRecords(current)
        return newRecord
    }

    /**
     * 出行演练结束后 → 回写到 UV 配额「今日已用 MED」。
     *
     * 按装备清单数量决定防护方式：
     *   · >= 4 → HARD_PLUS_SPF50
     *   · >= 2 → SPF50
     *   · >= 1 → SPF30
     *   · 其余 → 契约默认防护
     * 时长至少按 10 分钟计，光敏状态取自契约。
     */
    fun recordFromTripDrill(
        durationMinutes: Int,
        uvIndex: Int,
        checklistCount: Int,
        sceneLabel: String
    ): UvQuotaEngine.UvExposureRecord {
        // The contract is read once and supplies both the fallback protection and the
        // photosensitivity state.
        val contract = getContract()
        // A checklist count of 5 gives HARD_PLUS_SPF50, 3 gives SPF50, 1 gives SPF30, and 0 or a
        // negative count uses the contract default.
        val protection = when {
            checklistCount >= 4 -> UvQuotaEngine.ProtectionMethod.HARD_PLUS_SPF50 // 组装全套
            checklistCount >= 2 -> UvQuotaEngine.ProtectionMethod.SPF50            // 核心装备
            checklistCount >= 1 -> UvQuotaEngine.ProtectionMethod.SPF30            // 轻量护理
            else -> contract.defaultProtection
        }
        // A 5-minute drill is recorded as 10 minutes. The note carries the scene label, and the
        // date and time default to now.
        return addExposureRecord(
            durationMinutes = durationMinutes.coerceAtLeast(10),
            uvIndex = uvIndex,
            protection = protection,
            photosensitivity = contract.photosensitivity,
            note = "出行演练 · $sceneLabel"
        )
    }

    /**
     * Removes every record with a matching id and rewrites storage only when something was
     * removed. An unknown id returns false and changes nothing.
     */
    fun deleteExposureRecord(recordId: String): Boolean {
        val current = getAllRecords().toMutableList()
        val removed = current.removeAll { it.id == recordId }
        if (removed) writeAllRecords(current)
        return removed
    }

    /** 后端回执写入：把记录标记为已同步。 */
    fun markRecordSynced(recordId: String, receiptId: String, syncTimestamp: Long) {
        // Only the first record with this id is updated. An unknown id returns early without a
        // write, and the caller gets no signal.
        val current = getAllRecords().toMutableList()
        val idx = current.indexOfFirst { it.id == recordId }
        if (idx < 0) return
        current[idx] = current[idx].copy(
            syncState = UvQuotaEngine.SyncState.SYNCED,
            syncReceiptId = receiptId,
            syncTimestamp = syncTimestamp
        )
        writeAllRecords(current)
    }

    // ----------------------------------------------------------------
    // 查询聚合
    // ----------------------------------------------------------------

    fun getAllRecords(): List<UvQuotaEngine.UvExposureRecord> {
        // An empty string means no records have been saved yet.
        val raw = MMKVStore.getString(KEY_RECORDS, "")
        if (raw.isEmpty()) return emptyList()
        // Any parse failure returns an empty list instead of throwing. The next add then writes a
        // new array built from that empty list, which replaces the unreadable data.
        return try {
            val arr = JSONArray(raw)
            (0 until arr.length()).map { i -> fromJson(arr.getJSONObject(i)) }
        } catch (_: Exception) {
            emptyList()
        }
    }

    fun getRecordsForDate(dateKey: String): List<UvQuotaEngine.UvExposureRecord> {
        return getAllRecords().filter { it.dateKey == dateKey }
    }

    fun getTodaySummary(): UvQuotaEngine.DailyQuotaSummary {
        val contract = getContract()
        val today = UvQuotaEngine.todayDateKey()
        // The full record list is passed along with today's date key and the current contract's
        // quota inputs.
        return UvQuotaEngine.summarizeDay(
            dateKey = today,
            records = getAllRecords(),
            skin = contract.skinType,
            customQuotaMed = contract.customQuotaMed
        )
    }

    fun getLast7DaysSeries(): List<UvQuotaEngine.DailyQuotaSummary> {
        val contract = getContract()
        val today = UvQuotaEngine.todayDateKey()
        return UvQuotaEngine.buildLast7DaysSeries(
            todayKey = today,
            records = getAllRecords(),
            skin = contract.skinType,
            customQuotaMed = contract.customQuotaMed
        )
    }

    /** 当前月份按日的配额状态地图 */
    fun getCurrentMonthStatusMap(): Map<Int, UvQuotaEngine.DailyQuotaSummary> {
        // Year and month come from the default time zone. Calendar.MONTH is zero-based, so March
        // reads as 2 and becomes 3.
        val cal = Calendar.getInstance(Locale.CHINA)
        val year = cal.get(Calendar.YEAR)
        val month1Based = cal.get(Calendar.MONTH) + 1
        val contract = getContract()
        return UvQuotaEngine.buildMonthStatusMap(
            year = year,
            month1Based = month1Based,
            records = getAllRecords(),
            skin = contract.skinType,
            customQuotaMed = contract.customQuotaMed
        )
    }

    /** 当前连续达标天数 */
    fun getStreakDays(): Int {
        val contract = getContract()
        val todayKey = UvQuotaEngine.todayDateKey()
        // Every stored day is summarized with the current contract, so changing skin type or
        // custom quota changes how past days are scored.
        val summaries = UvQuotaEngine.groupRecordsByDate(getAllRecords()).mapValues { entry ->
            UvQuotaEngine.summarizeDay(
                dateKey = entry.key,
                records = entry.value,
                skin = contract.skinType,
                customQuotaMed = contract.customQuotaMed
            )
        }
        return UvQuotaEngine.calculateStreakDays(todayKey, summaries)
    }

    /** 删除全部曝光记录 */
    fun clearAll() {
        // Only the record list is removed; all contract keys stay in place.
        MMKVStore.remove(KEY_RECORDS)
    }

    // ----------------------------------------------------------------
    // 内部：MMKV 持久化
    // ----------------------------------------------------------------

    private fun writeAllRecords(list: List<UvQuotaEngine.UvExposureRecord>) {
        // Records are serialized in list order, which keeps the newest-first order across reloads.
        val arr = JSONArray()
        list.forEach { arr.put(toJson(it)) }
        MMKVStore.putString(KEY_RECORDS, arr.toString())
    }

    private fun toJson(r: UvQuotaEngine.UvExposureRecord): JSONObject {
        return JSONObject().apply {
            put("id", r.id)
            put("dateKey", r.dateKey)
            put("timestamp", r.timestamp)
            put("durationMinutes", r.durationMinutes)
            put("uvIndex", r.uvIndex)
            // Enums are stored by their key, and fromJson parses them back with fromKey.
            put("protection", r.protection.key)
            put("photosensitivity", r.photosensitivity.key)
            put("medConsumed", r.medConsumed)
            put("note", r.note)
            // Sync state is stored by enum name, while protection and photosensitivity are stored
            // by key.
            put("syncState", r.syncState.name)
            // A null receipt is written as an empty string, and fromJson turns a blank string back
            // into null.
            put("syncReceiptId", r.syncReceiptId ?: "")
            put("syncTimestamp", r.syncTimestamp)
        }
    }

    private fun fromJson(obj: JSONObject): UvQuotaEngine.UvExposureRecord {
        // Any value other than "SYNCED", including a missing field, is read as PENDING.
        val syncStateName = obj.optString("syncState", "PENDING")
        val syncState = if (syncStateName == "SYNCED") UvQuotaEngine.SyncState.SYNCED
        else UvQuotaEngine.SyncState.PENDING
        val receiptId = obj.optString("syncReceiptId", "").ifBlank { null }
        // Missing fields are filled with defaults: a new random id, today's date key, the current
        // time, 30 minutes, UV 5, 0 MED and the everyday-exposure note.
        return UvQuotaEngine.UvExposureRecord(
            id = obj.optString("id", UUID.randomUUID().toString()),
            dateKey = obj.optString("dateKey", UvQuotaEngine.todayDateKey()),
            timestamp = obj.optLong("timestamp", System.currentTimeMillis()),
            durationMinutes = obj.optInt("durationMinutes", 30),
            uvIndex = obj.optInt("uvIndex", 5),
            protection = UvQuotaEngine.ProtectionMethod.fromKey(obj.optString("protection")),
            photosensitivity = UvQuotaEngine.PhotosensitivityState.fromKey(obj.optString("photosensitivity")),
            medConsumed = obj.optDouble("medConsumed", 0.0),
            note = obj.optString("note", "日常户外暴露"),
            syncState = syncState,
            syncReceiptId = receiptId,
            syncTimestamp = obj.optLong("syncTimestamp", 0L)
        )
    }
}
