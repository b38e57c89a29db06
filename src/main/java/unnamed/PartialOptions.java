/*
 * Final values of the partial custom-tab options: initial height and width, resize behaviour,
 * side-sheet breakpoint and position, maximisation, decoration type, rounded corners and their
 * radius, and background interaction. Every field is boxed, so null can mark an option as not
 * given.
 */
package unnamed;

/** Partial custom-tab options; heights and widths in dp. */
public class PartialOptions {
    public final Double initialHeight;
    public final Integer resizeBehavior;
    public final Double initialWidth;
    public final Double sideSheetBreakpoint;
    public final Boolean maximizationEnabled;
    public final Integer sideSheetPosition;
    public final Integer decorationType;
    public final Integer roundedCornersPosition;
    public final Integer cornerRadius;
    public final Boolean backgroundInteractionEnabled;

    /**
     * The arguments follow field order and are stored without checks; several share a type, so
     * swapping two Integer or two Double arguments still compiles.
     */
    PartialOptions(Double initialHeight, Integer resizeBehavior, Double initialWidth, Double sideSheetBreakpoint, Boolean maximizationEnabled, Integer sideSheetPosition, Integer decorationType, Integer roundedCornersPosition, Integer cornerRadius, Boolean backgroundInteractionEnabled) {
        this.initialHeight = initialHeight;
        this.resizeBehavior = resizeBehavior;
        this.initialWidth = initialWidth;
        this.sideSheetBreakpoint = sideSheetBreakpoint;
        this.maximizationEnabled = maximizationEnabled;
        this.sideSheetPosition = sideSheetPosition;
        this.decorationType = decorationType;
        this.roundedCornersPosition = roundedCornersPosition;
        this.cornerRadius = cornerRadius;
        this.backgroundInteractionEnabled = backgroundInteractionEnabled;
    }
}
