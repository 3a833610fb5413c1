package com.download.library;

@SuppressWarnings("all")
public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int download_click_open = 0x7f100037;
        public static final int download_coming_soon_download = 0x7f100038;
        public static final int download_current_downloaded_length = 0x7f100039;
        public static final int download_current_downloading_progress = 0x7f10003a;
        public static final int download_download_fail = 0x7f10003b;
        public static final int download_file_download = 0x7f10003c;
        public static final int download_paused = 0x7f10003d;
        public static final int download_tips = 0x7f10003e;
        public static final int download_trickter = 0x7f10003f;
    }

    public static final class xml {
        private xml() {
        }

        public static final int download_files_public = 0x7f130000;
    }
}
