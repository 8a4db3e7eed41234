package com.galmetra.lib.base.bean

/**
 * EventBus event: upload the stored course study log now instead of waiting for the next round.
 */
class EventStudyLogUploadNow
