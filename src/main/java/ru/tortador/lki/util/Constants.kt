package ru.tortador.lki.util

class Constants {

    companion object {

        const val HOST_NAME = "lk-host.example"

        /**
         * All endpoints share HOST_NAME. The SignalR URL uses wss on the same path as BASE_URL.
         */
        const val BASE_URL = "https://$HOST_NAME/broker2sinvint/"

        const val CMS_URL = "https://$HOST_NAME/cms/"

        const val CMS_IMAGE_URL = "https://$HOST_NAME/cms_s3/"

        const val BASE_SIGNALR_URL = "wss://$HOST_NAME/broker2sinvint/"

    }

}
