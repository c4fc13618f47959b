/*
 * A marker tree node with user object "File", which FileNodeFactory detects by its type.
 */
package hec.dataexchange.ui.file;

import javax.swing.tree.DefaultMutableTreeNode;

@SuppressWarnings("serial")
public class FileNode extends DefaultMutableTreeNode {
	public FileNode() {
		super("File");
	}
}
