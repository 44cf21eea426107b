package com.syvazo.model;

/**
 * A language pack has been downloaded and saved.
 */
public class LanguageDownloadFinishEvent {
}
