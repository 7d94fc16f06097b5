#!/usr/bin/env bash
# Lays out the sources that the build compiles: <src> less the files on the exclude list.
# An entry is a path under src/main/java; one ending in / leaves out that whole folder. '#' starts a comment.
# Usage: app-src.sh <src> <out> <exclude list>
set -euo pipefail
src=$1 out=$2 list=$3
rm -rf "$out"
mkdir -p "$out"
cd "$src"
find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort |
  awk 'FILENAME == ARGV[1] { sub(/#.*/, ""); if (NF) ex[$1] = 1; next }
       { for (e in ex) if ($0 == e || (e ~ /\/$/ && index($0, e) == 1)) next; print }' "$list" - |
  tar -cf - -T - | tar -C "$out" -xf -
echo "app-src: $(find "$out" -type f | wc -l) source files ($(grep -cv '^\s*\(#\|$\)' "$list" || true) exclude entries)"
