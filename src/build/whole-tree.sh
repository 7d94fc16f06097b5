#!/usr/bin/env bash
# Non-gating: compiles the whole tree, exclude list or not, in target/whole-tree, and prints the
# errors per package. kotlinc runs first (as in the build); javac then runs alone over every .java
# file, so that its errors show even while kotlinc fails (classes in .kt files are then missing to it).
# Usage: bash src/build/whole-tree.sh [-v]   (-v also prints every error line)
set -uo pipefail
cd "$(dirname "$0")/../.."
out=${WHOLE_TREE_DIR:-$PWD/target/whole-tree}
mkdir -p "$out"
mvn -B -q compile -Dexclude.list=/dev/null -Dbuild.dir="$out" > "$out/kotlinc.log" 2>&1
krc=$?
[ -f "$out/cp.txt" ] || mvn -B -q dependency:build-classpath -Dmdep.outputFile="$out/cp.txt" -Dbuild.dir="$out" > /dev/null
find "$out/app-src" "$out/generated-sources/r" stubs/libs -name '*.java' > "$out/javac-files.txt"
cp="$out/classes:$(cat "$out/cp.txt")"
mkdir -p "$out/javac-classes"
javac -nowarn -Xmaxerrs 100000 -encoding UTF-8 --release 17 -proc:none -cp "$cp" -d "$out/javac-classes" @"$out/javac-files.txt" > "$out/javac.log" 2>&1
{ grep -E '^\[ERROR\] .*\.kt' "$out/kotlinc.log" | sed -E 's#^\[ERROR\] ([^:]+)\.kt[:][ ]?[\[(]([0-9]+).*#kotlinc \1.kt#'
  grep -E '^/.*\.java:[0-9]+: error:' "$out/javac.log" | sed -E 's#^([^:]+\.java):.*#javac \1#'
} | sed -E "s#$out/app-src/##" > "$out/errors.txt"
echo "kotlinc: $([ $krc = 0 ] && echo ok || echo failed)   errors: kotlinc $(grep -c '^kotlinc' "$out/errors.txt"), javac $(grep -c '^javac' "$out/errors.txt")"
echo "errors  files  package"
awk '{ f = $2; sub(/\/[^\/]+$/, "", f); n[f]++; if (!seen[$2]++) m[f]++ } END { for (p in n) printf "%6d %6d  %s\n", n[p], m[p], p }' "$out/errors.txt" | sort -k3
[ "${1:-}" = -v ] && { grep -E '^\[ERROR\] .*\.kt' "$out/kotlinc.log"; grep -A2 -E '^/.*\.java:[0-9]+: error:' "$out/javac.log"; }
exit 0
