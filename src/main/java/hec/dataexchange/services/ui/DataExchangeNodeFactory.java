package hec.dataexchange.services.ui;

import java.util.LinkedList;
import java.util.Map;

import javax.swing.JPopupMenu;
import javax.swing.tree.MutableTreeNode;

/**
 * A plug-in that offers top nodes for the program's tree, and builds the editor and the popup menu
 * for a path that starts at one of them. The program loads the factories with
 * java.util.ServiceLoader.
 */
public interface DataExchangeNodeFactory {
	LinkedList<MutableTreeNode> getRootTreeNodes(Map<Object, Object> context);

	LinkedList<MutableTreeNode> getSourceTreeNodes(Map<Object, Object> context);

	LinkedList<MutableTreeNode> getDestinationTreeNodes(Map<Object, Object> context);

	/**
	 * @return Where this factory's nodes stand in the tree; the lowest comes first.
	 */
	int getPosition(Map<Object, Object> context);

	/**
	 * @return Whether the program uses this factory at all.
	 */
	boolean isActive(Map<Object, Object> context);

	/**
	 * @param selectedPath The selected path, its top node first.
	 * @return The editor for the selected node, or null when there is none.
	 */
	NodeEditor buildNodeEditor(Map<Object, Object> context, LinkedList<Object> selectedPath);

	/**
	 * Adds this factory's items for the clicked node, the path's last element, to the menu.
	 */
	void buildPopupMenu(Map<Object, Object> context, JPopupMenu popupMenu, LinkedList<Object> selectedPath);
}
