// STAND-IN: not Google's code. Replaces the Play services exception for repairable failures; it
// exists so callers' catch clauses compile and is never thrown here.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
}
