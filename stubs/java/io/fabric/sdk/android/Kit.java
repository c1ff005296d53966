// Stand-in for Fabric's Kit: a kit handed to the stand-in Fabric.with, which only logs it.
package io.fabric.sdk.android;

public abstract class Kit {
}
