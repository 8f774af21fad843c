/*
 * Gives shared list code the view model, typed only as Object.
 */
package ui;

public interface PageListHost {
    Object getViewModel();
}
