package unnamed;

/** A menu, used by identity and as the Handler token of its hover posts. */
public class MenuModel {
}
