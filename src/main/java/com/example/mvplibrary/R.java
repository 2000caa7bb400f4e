package com.example.mvplibrary;

public final class R {
    private R() {
    }
}
