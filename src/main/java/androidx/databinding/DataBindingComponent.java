package androidx.databinding;

/**
 * The component interface the Android Gradle plugin would generate; the app binds no adapters
 * through it.
 */
public interface DataBindingComponent {
}
