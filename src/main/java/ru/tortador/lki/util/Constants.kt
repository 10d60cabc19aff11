package ru.tortador.lki.util

class Constants {

    companion object {

        /**
         * The one host setting: the system property lki.host (host or host:port) points every
         * endpoint of the app at another server, such as the stand-in broker on this machine.
         * Unset, each endpoint keeps its own host.
         */
        private val HOST_SETTING: String? = System.getProperty("lki.host")

        val HOST_NAME = HOST_SETTING ?: "lk-host.example"

        val FILES_HOST_NAME = HOST_SETTING ?: "files.example"

        val S3_HOST_NAME = HOST_SETTING ?: "s3.broker.example"

        /**
         * All endpoints share HOST_NAME. The SignalR URL uses wss on the same path as BASE_URL.
         */
        val BASE_URL = "https://$HOST_NAME/broker2sinvint/"

        val CMS_URL = "https://$HOST_NAME/cms/"

        val CMS_IMAGE_URL = "https://$HOST_NAME/cms_s3/"

        val BASE_SIGNALR_URL = "wss://$HOST_NAME/broker2sinvint/"

    }

}
