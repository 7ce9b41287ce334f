#!/bin/sh
# Usage: sh shell.sh START END LOGFOLDER (dates as yyyy-MM-dd)
# Writes errors_START_END.log in the current folder: every line holding ERROR in the files
# under LOGFOLDER, subfolders included, whose first yyyy-MM-dd date is from START to END.
# A LOGFOLDER that does not exist ends it with status 1, leaving any earlier file as it was.
[ -e "$3" ] || exit 1
grep -rh ERROR "$3" | awk -v start="$1" -v end="$2" '
match($0, /[0-9][0-9][0-9][0-9]-[0-9][0-9]-[0-9][0-9]/) {
	day = substr($0, RSTART, RLENGTH)
	if (day >= start && day <= end) print
}' > "errors_$1_$2.log"
