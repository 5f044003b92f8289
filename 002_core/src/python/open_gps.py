"""GPS plug-in that "Edit in GPS" loads with --load=python:open_gps.py.

GPS opens the workspace project itself from the -P switch of the same command, so this plug-in
has nothing more to do when GPS loads it.
"""
