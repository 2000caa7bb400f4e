package com.example.httplibrary;

public final class R {
    private R() {
    }
}
