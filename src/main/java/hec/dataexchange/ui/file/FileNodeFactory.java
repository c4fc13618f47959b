/*
 * Adds file entries to the data exchange tree. It gives one "File" root node when the context has
 * no "Editor" entry and one destination node when "Editor" is "post", and never any source nodes.
 * Its popup menu stays empty. A path that starts at a FileNode gets a FileNodeEditor filled from
 * the selection.
 */
package hec.dataexchange.ui.file;

import hec.dataexchange.services.ui.DataExchangeNodeFactory;
import hec.dataexchange.services.ui.NodeEditor;

import java.util.LinkedList;
import java.util.Map;

import javax.swing.JPopupMenu;
import javax.swing.tree.MutableTreeNode;

/**
 * Provides the functionality required for defining a file in a data exchange.
 *
 */
public class FileNodeFactory implements DataExchangeNodeFactory {

	public LinkedList<MutableTreeNode> getRootTreeNodes(Map<Object, Object> context) {
		String editorType = (String) context.get("Editor");
		LinkedList<MutableTreeNode> nodes = new LinkedList<MutableTreeNode>();
		// When "Editor" is absent, the result is one FileNode; when it has any value, the list is
		// empty.
		if (editorType == null) {
			FileNode node = new FileNode();
			nodes.add(node);
		}
		return nodes;
	}

	@Override
	public int getPosition(Map<Object, Object> context) {
		return 2000;
	}

	@Override
	public boolean isActive(Map<Object, Object> context) {
		return true;
	}

	/**
	 * This factory adds no menu items for any selection.
	 */
	@Override
	public void buildPopupMenu(Map<Object, Object> context, JPopupMenu menu, LinkedList<Object> selectedPath) {
	}

	@Override
	public NodeEditor buildNodeEditor(Map<Object, Object> context, LinkedList<Object> selectedPath) {
		FileNodeEditor editor = null;
		// The test is on the first path element, so every node under a FileNode root gets an
		// editor as well; other paths get null.
		if (selectedPath.getFirst() instanceof FileNode) {
			editor = new FileNodeEditor();
			editor.fillForm(context, selectedPath);
		}
		return editor;
	}

	public LinkedList<MutableTreeNode> getDestinationTreeNodes(Map<Object, Object> context) {
		String editorType = (String) context.get("Editor");
		LinkedList<MutableTreeNode> nodes = new LinkedList<MutableTreeNode>();
		// The null check has to come before equals; a missing "Editor", or any value besides
		// "post", yields an empty list.
		if (editorType != null && editorType.equals("post")) {
			FileNode node = new FileNode();
			nodes.add(node);
		}
		return nodes;
	}
	
	public LinkedList<MutableTreeNode> getSourceTreeNodes(Map<Object, Object> context) {
		return new LinkedList<>();
	}
}
