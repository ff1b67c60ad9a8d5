// Stand-in for an R8-renamed androidx.activity class; only its type is used (BackCallbackRegistry.callback).
package androidx.activity;

public class a {
}
