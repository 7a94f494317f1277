// Stand-in for Fast Android Networking (com.androidnetworking), which no registry serves: only what the app calls.
package com.androidnetworking.common;

public enum Priority { LOW, MEDIUM, HIGH, IMMEDIATE }
