// Stand-in for MPAndroidChart, which no registry here serves: the description text of a chart
// (the app turns it off, so the stand-in never draws it).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
